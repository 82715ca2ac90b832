description = '${projectName}-remote'
