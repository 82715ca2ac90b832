description = '${projectName}-api'
