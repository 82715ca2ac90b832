rootProject.name = '${projectName}'
